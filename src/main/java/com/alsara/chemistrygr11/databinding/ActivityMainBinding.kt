package com.alsara.chemistrygr11.databinding

import android.view.LayoutInflater
import android.view.View

import com.alsara.chemistrygr11.R

// What view binding would generate from res/layout/activity_main.xml, with only the members that the code calls.
class ActivityMainBinding(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}
