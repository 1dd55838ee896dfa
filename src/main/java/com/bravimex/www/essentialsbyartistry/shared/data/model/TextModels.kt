/*
 * Three Serializable title-and-description pairs for the about, privacy policy and terms-of-use
 * texts, all nullable.
 */
package com.bravimex.www.essentialsbyartistry.shared.data.model

import java.io.Serializable

class AboutModel(var title: String? = null, var description: String? = null) : Serializable

class PrivacyPolicyModel(var title: String? = null, var description: String? = null) : Serializable

class TermUseModel(var title: String? = null, var description: String? = null) : Serializable
