/*
 * Builds Compose FontFamily values from font files bundled as generated resources, mapping each
 * file to a FontWeight. Each builder sits in a companion object, so it is called as
 * Fonts.OpenSans() and the like, with no instance. The builders are composable because the
 * resource-based Font loader is itself composable, so they can only be called from inside a
 * composition, for example while building a Typography. Each call constructs a new FontFamily from
 * its list. When a text style asks for a weight that is not listed, Compose's font matching picks
 * the closest listed weight.
 */
package com.cyrolio.tvmovie.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import org.jetbrains.compose.resources.Font
import tvmovie.composeapp.generated.resources.OpenSans_Bold
import tvmovie.composeapp.generated.resources.OpenSans_ExtraBold
import tvmovie.composeapp.generated.resources.OpenSans_Light
import tvmovie.composeapp.generated.resources.OpenSans_Medium
import tvmovie.composeapp.generated.resources.OpenSans_Regular
import tvmovie.composeapp.generated.resources.OpenSans_SemiBold
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.Roboto_Black
import tvmovie.composeapp.generated.resources.Roboto_Bold
import tvmovie.composeapp.generated.resources.Roboto_Light
import tvmovie.composeapp.generated.resources.Roboto_Medium
import tvmovie.composeapp.generated.resources.Roboto_Regular
import tvmovie.composeapp.generated.resources.Roboto_Thin
import tvmovie.composeapp.generated.resources.SourceSans3_Black
import tvmovie.composeapp.generated.resources.SourceSans3_Bold
import tvmovie.composeapp.generated.resources.SourceSans3_ExtraBold
import tvmovie.composeapp.generated.resources.SourceSans3_ExtraLight
import tvmovie.composeapp.generated.resources.SourceSans3_Light
import tvmovie.composeapp.generated.resources.SourceSans3_Medium
import tvmovie.composeapp.generated.resources.SourceSans3_Regular
import tvmovie.composeapp.generated.resources.SourceSans3_SemiBold

class Fonts {
    companion object {
        /**
         * Lists six upright weights, from Light to ExtraBold, with no Thin, ExtraLight or Black. A
         * request for Thin (100) finds nothing lighter, so matching moves to heavier weights and
         * settles on Light (300).
         */
        @Composable
        fun OpenSans(): FontFamily {
            return FontFamily(
                Font(Res.font.OpenSans_Bold, weight = FontWeight.Bold),
                Font(Res.font.OpenSans_ExtraBold, weight = FontWeight.ExtraBold),
                Font(Res.font.OpenSans_Light, weight = FontWeight.Light),
                Font(Res.font.OpenSans_Medium, weight = FontWeight.Medium),
                Font(Res.font.OpenSans_Regular, weight = FontWeight.Normal),
                Font(Res.font.OpenSans_SemiBold, weight = FontWeight.SemiBold),
            )
        }

        /**
         * Covers eight weights, from ExtraLight up to Black, and is the widest range here. Only
         * Thin has no entry, so a Thin request resolves to ExtraLight (200).
         */
        @Composable
        fun SourceSansPro(): FontFamily {
            return FontFamily(
                Font(Res.font.SourceSans3_Black, weight = FontWeight.Black),
                Font(Res.font.SourceSans3_Bold, weight = FontWeight.Bold),
                Font(Res.font.SourceSans3_ExtraBold, weight = FontWeight.ExtraBold),
                Font(Res.font.SourceSans3_ExtraLight, weight = FontWeight.ExtraLight),
                Font(Res.font.SourceSans3_Light, weight = FontWeight.Light),
                Font(Res.font.SourceSans3_Medium, weight = FontWeight.Medium),
                Font(Res.font.SourceSans3_Regular, weight = FontWeight.Normal),
                Font(Res.font.SourceSans3_SemiBold, weight = FontWeight.SemiBold),
            )
        }

        /**
         * Lists six weights with no ExtraLight, SemiBold or ExtraBold. A SemiBold (600) request
         * looks heavier first because it is above 500, so it resolves to Bold (700).
         */
        @Composable
        fun Roboto(): FontFamily {
            return FontFamily(
                Font(Res.font.Roboto_Black, weight = FontWeight.Black),
                Font(Res.font.Roboto_Bold, weight = FontWeight.Bold),
                Font(Res.font.Roboto_Light, weight = FontWeight.Light),
                Font(Res.font.Roboto_Medium, weight = FontWeight.Medium),
                Font(Res.font.Roboto_Regular, weight = FontWeight.Normal),
                Font(Res.font.Roboto_Thin, weight = FontWeight.Thin),
            )
        }
    }
}
