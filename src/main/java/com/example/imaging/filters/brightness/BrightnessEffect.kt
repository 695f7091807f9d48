package com.example.imaging.filters.brightness

/** The brightness filter: applyBrightnessEffect offsets each colour channel. */
class BrightnessEffect
