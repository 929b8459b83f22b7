/*
 * Holds the program names that SavableProgram selects by default, matched exactly and
 * case-sensitively by List.contains.
 */
package com.cyrolio.tvmovie.base.storage.models

val defaultPrograms = listOf(
    "ARD", "ZDF", "RTL", "SAT.1", "PRO 7", "RTL II", "KABEL 1", "VOX", "ZDF neo",
    "sixx", "DMAX", "TLC", "Tele 5",
    "RTLup", "VOXup", "SAT.1Gold", "3SAT", "ARTE", "ONE", "Phoenix"
)
