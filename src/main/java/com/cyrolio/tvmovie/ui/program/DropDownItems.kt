package com.cyrolio.tvmovie.ui.program

import com.cyrolio.tvmovie.utils.TimeUtils

/**
 * Yields six entries: two fixed labels, getDateAt offsets 2 to 4, then a final free-choice entry.
 */
private object DropDownItems : () -> List<String?> {
    override fun invoke(): List<String?> {
        val list: MutableList<String?> = mutableListOf("Heute", "Morgen")

        // Loop index equals list position, so entry i holds the date from getDateAt(i).
        for (i in 2..4) {
            list.add(TimeUtils.getEPGTime(TimeUtils.getDateAt(i)))
        }

        list.add("Andere Zeit")

        return list
    }
}

/**
 * The entries of the program's date drop-down as DropDownItems yields them; none of them is null.
 */
internal fun dropDownItemsDefault(): List<String> = DropDownItems().filterNotNull()
