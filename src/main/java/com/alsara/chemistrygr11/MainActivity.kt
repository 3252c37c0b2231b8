/*
 * Hosts the app's navigation graph in a NavHostFragment, links the action bar's up button to it,
 * and serves an options menu that opens store pages, a privacy page or a share sheet. onCreate
 * assigns navController, so it must run before onSupportNavigateUp reads it. The rate and
 * more-apps items first call startActivity directly and, if that throws, fall back to a web
 * intent. startActivitySafely launches an intent only when some activity resolves it, so a missing
 * handler does nothing instead of crashing.
 */
package com.alsara.chemistrygr11

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import com.alsara.chemistrygr11.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    /**
     * Reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false at the start destination, which hands the press to the default
        // handling.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the binding is inflated so that the inflated views use this theme.
        setTheme(R.style.Theme_CHEMISTRYGR11)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if the container is missing or is not a NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // The start destination of the graph is the only top-level destination
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true is what makes the inflated menu appear.
        menuInflater.inflate(R.menu.rate_us, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.rate_us -> {
                // A market: URI needs a store app; with none installed, startActivity throws
                // ActivityNotFoundException and the catch opens the web page instead.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (e: Exception) {
                    startActivitySafely(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
            // If the pinned Play Store package is absent, startActivity throws, and the catch
            // resends the same URL without a package so any browser can open it.
            R.id.other_books2 -> {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher")
                        ).apply {
                            setPackage("com.android.vending") // to make it go directly to the Play Store app
                        }
                    )
                } catch (e: Exception) {
                    startActivitySafely(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher")
                        )
                    )
                }
            }

            R.id.privacy -> {
                val webPage =
                    Uri.parse("https://sites.google.com/view/sample-publisher/home/privacy")
                startActivitySafely(Intent(Intent.ACTION_VIEW, webPage))
            }

            // Both menu ids run the same share action.
            R.id.share_app,
            R.id.share_app2 -> {

                shareApp()
            }
        }
        // Every id, handled or not, is also passed to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    fun shareApp() {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            // trimIndent drops the blank first and last lines, and because the Download line has
            // no indentation nothing more is stripped, so the link line keeps its one leading
            // space.
            val shareMessage = ("\n                \nDownload this application for your mobile android version from play store by clicking the link below\n\n https://play.google.com/store/apps/details?id=" +
                    packageName + "\n                ").trimIndent()
            putExtra(Intent.EXTRA_TEXT, shareMessage)
        }
        startActivitySafely(shareIntent)
    }

    /**
     * Safe Intent.
     *
     * @param intent given instance of Intent
     */
    fun startActivitySafely(intent: Intent) {
        // resolveActivity returns null when no installed activity matches, and then the intent is
        // silently dropped.
        if (intent.resolveActivity(packageManager) != null)
            startActivity(intent)
    }
}
