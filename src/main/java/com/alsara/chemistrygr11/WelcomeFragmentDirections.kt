package com.alsara.chemistrygr11

import android.os.Bundle

import androidx.navigation.NavDirections

// What Safe Args would generate from res/xml/nav_graph.xml, with only the action that the code takes.
object WelcomeFragmentDirections {
    fun actionWelcomeFragmentToBookZeroChapterFragment(index: Int): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_welcomeFragment_to_bookZeroChapterFragment
        override fun getArguments() = Bundle().apply { putInt("index", index) }
    }
}
