package com.cyrolio.tvmovie.scenes.tabletHome

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * Head of the tablet home page: the Hot7 note above the broadcast row, as the phone list shows it
 * below its cards.
 */
@Composable
internal fun TabletHomeHeader() {
    Text(
        text = stringResource(R.string.hot7DisclaimerTxt),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        color = Theme.neutralStrong,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontFamily = Fonts.SourceSansPro()
    )
}
