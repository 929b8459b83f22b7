// Stand-in for Sourcepoint's NativeMessageController: a type only, as the stand-in shows no native message.
package com.sourcepoint.cmplibrary

interface NativeMessageController
