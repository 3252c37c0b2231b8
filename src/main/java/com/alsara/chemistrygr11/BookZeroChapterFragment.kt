package com.alsara.chemistrygr11

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

class BookZeroChapterFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Shows the chapter at the index that the navigation action hands on.
        val index = requireArguments().getInt("index")
        return TextView(requireContext()).apply { text = resources.getStringArray(R.array.chapters)[index] }
    }
}
