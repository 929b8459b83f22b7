/*
 * Shows a full-screen splash with a fading-in logo, then opens MainActivity and closes itself.
 * SplashActivity hosts the SplashScreen composable and passes finish() as its completion callback.
 * A one-shot effect drives the timing: it reveals the logo after 100 ms, then starts MainActivity
 * and calls the callback 1000 ms later.
 */
package com.cyrolio.tvmovie

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

class SplashActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            SplashScreen {
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish()
            }
        }
    }
}

@Composable
private fun SplashScreen(onFinished: () -> Unit) {
    val context = LocalContext.current
    var logoVisible by remember { mutableStateOf(false) }

    // Keyed on Unit, this runs once when the screen enters composition and is cancelled if it
    // leaves, in which case no navigation happens.
    LaunchedEffect(Unit) {
        delay(100)
        // The logo starts hidden, so flipping this to true is what plays the fade-in.
        logoVisible = true

        delay(1000)

        // Navigation happens about 1100 ms after start: 100 ms before the fade plus 1000 ms after
        // it.
        val intent = Intent(context, MainActivity::class.java)
        context.startActivity(intent)
        onFinished()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF023C62)),
        contentAlignment = Alignment.Center
    ) {
        AnimatedVisibility(
            visible = logoVisible,
            enter = fadeIn()
        ) {
            Image(
                painter = painterResource(R.drawable.tv_ads_logo_small),
                contentDescription = "TV AdS Logo",
                modifier = Modifier.size(160.dp)
            )
        }
    }
}
