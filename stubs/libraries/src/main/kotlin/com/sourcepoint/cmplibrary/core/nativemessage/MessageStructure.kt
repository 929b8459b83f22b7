// Stand-in for Sourcepoint's MessageStructure: a type only, as the stand-in shows no native message.
package com.sourcepoint.cmplibrary.core.nativemessage

class MessageStructure
