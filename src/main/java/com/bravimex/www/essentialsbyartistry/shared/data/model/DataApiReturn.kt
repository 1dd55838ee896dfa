package com.bravimex.www.essentialsbyartistry.shared.data.model

/** An API body: its data, or its errors (a String or a list). */
class DataApiReturn<T>(var data: T? = null, var errors: Any? = null)
