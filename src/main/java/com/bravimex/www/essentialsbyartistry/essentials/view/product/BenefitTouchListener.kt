package com.bravimex.www.essentialsbyartistry.essentials.view.product

import android.view.MotionEvent
import android.view.View

internal object BenefitTouchListener : View.OnTouchListener {

    // Keeps the parent from taking over so the text itself can scroll
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Returning false lets the text view still handle the touch and scroll its text.
        view.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
