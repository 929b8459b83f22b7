// Stand-in for Firebase (com.google.firebase:firebase-common), which needs a backend: the receiver of the Firebase.analytics extension.
package com.google.firebase.ktx

object Firebase
