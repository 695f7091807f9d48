package com.example.imaging.filters.blur

import android.content.Context

/** The blur filter: applyBlurEffect blurs with RenderScript in this context. */
class BlurEffect(val context: Context?)
