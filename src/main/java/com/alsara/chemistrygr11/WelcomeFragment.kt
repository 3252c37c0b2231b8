/*
 * Shows the welcome screen. It moves the application's shared adView into this screen's ad
 * container and wires buttons to rate, see more apps, share, exit or start reading. binding and
 * adLayout are set in onCreateView and onViewCreated and cleared in onDestroyView, so the !! uses
 * are valid only between those callbacks. External intents go through launchIfResolvable, which
 * starts them only when a handler exists.
 */
package com.alsara.chemistrygr11

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.alsara.chemistrygr11.databinding.FragmentWelcomeBinding

class WelcomeFragment : Fragment() {
    /**
     * Nullable so that onDestroyView can release it while the fragment instance lives on.
     */
    var binding: FragmentWelcomeBinding? = null
    var adLayout: LinearLayout? = null

    companion object {
        /**
         * Chapter index handed to the reading destination; 0 selects the first one.
         */
        const val initialIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentWelcomeBinding.inflate(inflater, container, false)

        // Non-null here because it was assigned on the previous line.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The click listeners capture this local copy rather than the field.
        val binding =  binding!!
        adLayout = binding.layAd

        // The cast throws unless the application class is AppController, and adView!! throws if
        // the view is null.
        val ourApplication = this.requireActivity().application as AppController
        // The shared view can only have one parent, so detach it first
        if (ourApplication.adView!!.parent != null) {
            (ourApplication.adView!!.parent as ViewGroup).removeView(ourApplication.adView)
        }
        adLayout!!.addView(ourApplication.adView)

        binding.buttonRateUs.setOnClickListener {
            // This intent has no web fallback, so without a store app the tap does nothing.
            val uri = Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)
            launchIfResolvable(Intent(Intent.ACTION_VIEW, uri))
        }
        binding.buttonMoreApps.setOnClickListener {
            val webPage =
                Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher")
            launchIfResolvable(Intent(Intent.ACTION_VIEW, webPage))
        }
        binding.buttonShareApp.setOnClickListener {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_title))
                // trimIndent removes the indentation common to the non-blank lines and drops the
                // blank first and last lines, so every line starts at its markup.
                val shareMessage =
                    """
                        <b>Preparing for Kids</b><br>
                        Shared via:<br>
                        <a href="www.sample-publisher.example/home">www.sample-publisher.example</a>
                        <i>other books for kids and grown ups (novels, poems, short stories, biographies, autobiographies, etc.)</i>
                        <br>
                        Install in your android phone from the play store.<br>
                        Link: <a href="https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}">
                        https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}</a>
        
                    """.trimIndent()
                putExtra(Intent.EXTRA_TEXT, shareMessage)
            }
            launchIfResolvable(shareIntent)
        }
        binding.buttonExitApp.setOnClickListener {
            // Finishes the host activity, not just this fragment; the safe call skips it when the
            // fragment is detached.
            activity?.finish()
        }
        binding.buttonRead.setOnClickListener {

            // Generated directions carry initialIndex as the navigation argument.
            val action =
                WelcomeFragmentDirections.actionWelcomeFragmentToBookZeroChapterFragment(initialIndex)
            findNavController().navigate(action)


        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive by the fragment or the banner.
        adLayout?.removeAllViews()
        adLayout = null
        // Until the next onCreateView, any binding!! access would throw.
        binding = null
    }

    fun launchIfResolvable(intent: Intent) {
        // requireActivity throws if the fragment is not attached to an activity.
        if (intent.resolveActivity(this.requireActivity().packageManager) != null)
            startActivity(intent)
    }
}
