package com.alsara.chemistrygr11

// What the Android build would generate, with only the member that the code reads.
object BuildConfig {
    const val APPLICATION_ID = "com.alsara.chemistrygr11"
}
