package com.priririx.headphones.flows.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The dashboard's "add product" button. */
class AddProductButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
