package com.priririx.headphones.flows.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The rename screens' primary button. */
class RenameButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
