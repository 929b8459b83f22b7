package com.cyrolio.tvmovie.data.hot7

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.cyrolio.tvmovie.data.Broadcast
import java.io.Serializable

/*************************
 * Wrapper class for displaying a Broadcast in conjunction with the generated id to sort it in a list.
 */
data class BroadcastHot7(@Embedded val broadcast: Broadcast) : Serializable {
    /**
     * This is filled from a query column named _id, used to order items in a list.
     */
    @ColumnInfo(name = "_id")
    var _id: Int = 0
}
