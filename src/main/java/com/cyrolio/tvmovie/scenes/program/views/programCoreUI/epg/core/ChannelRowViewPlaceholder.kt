/*
 * Draws a skeleton program guide: a narrow left column of grey blocks beside a grid of program
 * cells. ChannelEPGPlaceholder lays out 30 such blocks and 10 rows from ChannelRow, each row
 * holding 10 cells from ChannelRowPlaceholder, all sized from singleUnit taken as dp. Each cell
 * picks a random width once and keeps it, so the grid looks uneven but stays steady across
 * recompositions.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.base.ui.style.baseShapes
import com.cyrolio.tvmovie.scenes.home.views.placeholders.ShimmerEffect
import com.cyrolio.tvmovie.theme.Theme

import kotlin.random.Random

@Composable
fun ChannelEPGPlaceholder(rowHeigt: Double, singleUnit: Double) {

    // clipToBounds cuts off blocks and rows that overflow the area, since the counts are fixed
    // rather than fitted to the screen size.
    Row(
        modifier = Modifier
            .background(Theme.surfaceSection)
            .fillMaxSize()
            .clipToBounds(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each block is singleUnit dp tall; the padding comes before the clip, so a 2dp side
            // gap and a 3dp vertical gap stay outside the rounded grey shape.
            for (index in 0 until 30) {
                Box(
                    modifier = Modifier
                        .height(singleUnit.toFloat().dp)
                        .fillMaxWidth()
                        .padding(horizontal = 2.dp, vertical = 3.dp)
                        .clip(baseShapes.small)
                        .background(Theme.neutralMedium)
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The rows stack from the top because of Arrangement.Top, and any rows that do not fit
            // in the height are clipped by the outer Row.
            for (index in 0 until 10) {
                ChannelRow(singleUnit)
            }
        }
    }
}

@Composable
private fun ChannelRow (singleUnit: Double) {
    Row (
        modifier = Modifier
            .height(singleUnit.toFloat().dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Ten cells of 100 to 399 dp each are often wider than the screen; SpaceEvenly spreads
        // only leftover space, so overflowing cells just sit side by side and the rest is clipped.
        for (index in 0 until 10) {
            ChannelRowPlaceholder()
        }
    }

}

@Composable
fun ChannelRowPlaceholder () {
    // remember keeps the random widths while this cell stays in composition; without it, every
    // recomposition would draw new widths and the cells would jump. The upper bound of nextInt is
    // exclusive, so widths run from 100 to 399.
    val widthValues = remember {
        List(2) {
            Random.nextInt(100, 400)
        }
    }
    // The 3dp padding sits outside the clip and background and forms the gap between cells, while
    // the 7dp padding after the background insets the shimmer bars. For a width of 200, the grey
    // block is 194dp wide and the content gets 180dp.
    val mainModifier = Modifier
        .width(widthValues[0].dp)
        .padding(3.dp)
        .clip(baseShapes.small)
        .background(Theme.neutralMedium)
        .padding(7.dp)

    Column(
        modifier = mainModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ShimmerEffect(
            modifier = Modifier
                .width(60.dp)
                .height(10.dp)
                .clip(RoundedCornerShape(4.dp))
                .padding(bottom = 4.dp)
        )
        ShimmerEffect(
            modifier = Modifier
                .width(50.dp)
                .height(15.dp)
                .clip(RoundedCornerShape(4.dp))
                .padding(bottom = 4.dp)
        )
    }
}
