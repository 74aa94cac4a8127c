// Stand-in for firebase-common-ktx (not served on Maven Central): the `Firebase` entry point of the ktx extensions.
package com.google.firebase.ktx

object Firebase
