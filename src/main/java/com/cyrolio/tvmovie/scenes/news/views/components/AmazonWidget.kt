/*
 * Renders an affiliate product card from optional title, price, saving and prime-flag values,
 * showing each part only when its value is present, inside a WidgetCard given the image URL. The
 * outer Column merges everything into one accessibility node, and both that node's click action
 * and the visible button call the caller's onClick.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.prime

@Composable
fun AmazonWidget(
    title: String?,
    imageUrl: String,
    newPrice: String?,
    oldPrice: String?,
    saving: Int?,
    showPrimeIcon: Boolean?,
    onClick: () -> Unit,
) {
    // clearAndSetSemantics drops the semantics of the child texts, image and button, so screen
    // readers hear only the description set here and get one click action.
    Column(
        modifier = Modifier
            .clearAndSetSemantics {
            // A title of "Lampe" yields "Affiliate-Link Lampe"; a null title leaves just the bare
            // label.
            contentDescription = if (title != null) "Affiliate-Link $title" else "Affiliate-Link"
            // Returning true tells the accessibility framework the click was handled.
            onClick(label = "Affiliate-Link öffnen.") {
                onClick()
                true
            }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WidgetCard(imageUrl) {
            if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = Theme.neutralDefault,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Fonts.OpenSans(),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            }
            // Prices arrive as preformatted strings with only the euro sign appended, so "19,99"
            // renders as "19,99 €".
            if (newPrice != null) {
                Text(
                    text = "$newPrice €",
                    color = Theme.neutralDefault,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Fonts.OpenSans(),
                    lineHeight = 24.sp
                )
            }
            // Old price and discount badge appear only as a pair, so a null in either hides both.
            // A saving of 15 renders as "-15%".
            if (oldPrice != null && saving != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "$oldPrice €",
                        color = Theme.neutralMedium,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Fonts.OpenSans(),
                        textDecoration = TextDecoration.LineThrough
                    )
                    // Clip precedes background so the weak danger color fills only the rounded
                    // shape.
                    Text(
                        text = "-$saving%",
                        color = Theme.dangerDefault,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Fonts.SourceSansPro(),
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(color = Theme.dangerWeak)
                            .padding(6.dp)
                    )
                }
            }
            // Comparing with true treats a null flag like false.
            if (showPrimeIcon == true) {
                Image(
                    painterResource(Res.drawable.prime),
                    modifier = Modifier.padding(vertical = 10.dp).height(30.dp).width(90.dp),
                    contentDescription = null
                )
            }
            // A pointer tap and the accessibility action reach the same callback; the button's
            // content lambda is empty.
            Button(
                onClick = onClick,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Theme.neutralDefault
                )
            ) {}
        }
    }
}
