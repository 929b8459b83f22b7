/*
 * Stores five per-vendor consent flags for embedded content as boolean settings and exposes them
 * as one combined set of allowed vendors. Each flag is a LiveSetting made by the given factory
 * under its own preference key. The combined LiveData merges all five flags into an
 * EmbedPermissions. Writes go through an EnumMap from vendor to setting: update writes a single
 * flag, while updateAll batches several flags onto one preferences editor.
 */
package com.cyrolio.pur.base

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.cyrolio.pur.EmbedPermissions
import com.cyrolio.pur.EmbedPermissions.Vendor
import com.cyrolio.utils.livedata.combine
import io.reactivex.Completable
import io.reactivex.Single
import java.util.EnumMap

class EmbedPermissionsRepository(
        factory: LiveSetting.Factory
) {
        /**
         * Held so that updateAll can open a single editor for a whole batch of writes.
         */
        private val mPreferences = factory.preferences
        private val mFacebook = factory.boolean(FACEBOOK, false)
        private val mTwitter = factory.boolean(TWITTER, false)
        private val mInstagram = factory.boolean(INSTAGRAM, false)
        private val mPinterest = factory.boolean(PINTEREST, false)
        private val mLongtail = factory.boolean(LONGTAIL, false)

        /**
         * Only vendors whose flag is true end up in the set, starting from the empty set.
         */
        val permissions: LiveData<EmbedPermissions> = combine(
                mFacebook,
                mTwitter,
                mInstagram,
                mPinterest,
                mLongtail
        ) { facebook, twitter, instagram, pinterest, longtail ->
                EmbedPermissions(EmbedPermissions.Vendor.Set.empty
                        .addIf(facebook, EmbedPermissions.Vendor.FACEBOOK)
                        .addIf(twitter, EmbedPermissions.Vendor.TWITTER)
                        .addIf(instagram, EmbedPermissions.Vendor.INSTAGRAM)
                        .addIf(pinterest, EmbedPermissions.Vendor.PINTEREST)
                        .addIf(longtail, EmbedPermissions.Vendor.LONGTAIL)
                )
        }

        /**
         * Both update and updateAll look vendors up here. update throws on a vendor that is not in
         * this map, while updateAll drops it.
         */
        private val mIndex: Map<Vendor, LiveSetting<Boolean>> = EnumMap<Vendor, LiveSetting<Boolean>>(mapOf(
                Vendor.FACEBOOK to mFacebook,
                Vendor.TWITTER to mTwitter,
                Vendor.INSTAGRAM to mInstagram,
                Vendor.PINTEREST to mPinterest,
                Vendor.LONGTAIL to mLongtail
        ))

        companion object {
                private const val FACEBOOK = "consent_facebook"
                private const val TWITTER = "consent_twitter"
                private const val INSTAGRAM = "consent_instagram"
                private const val PINTEREST = "consent_pinterest"
                private const val LONGTAIL = "consent_longtail"

                const val ALLOW = true
                const val DENY = false

                // Returns the receiver unchanged when the condition is false, so the chain in
                // permissions can add vendors step by step.
                private fun EmbedPermissions.Vendor.Set.addIf(condition: Boolean, vendor: EmbedPermissions.Vendor) =
                        if(condition) this.add(vendor) else this

                private fun <T, U> curryThis(action: (T) -> U): (T) -> U = { action(it) }
        }

        fun allow(vendor: Vendor): Completable = update(vendor, ALLOW)

        fun allowAll(vendor: Vendor.Set): Completable = updateAll(vendor, ALLOW)

        fun deny(vendor: Vendor): Completable = update(vendor, DENY)

        fun denyAll(vendor: Vendor.Set): Completable = updateAll(vendor, DENY)

        /**
         * The `!!` throws NullPointerException when the vendor has no entry in mIndex.
         */
        fun update(vendor: Vendor, value: Boolean): Completable =
                mIndex[vendor]!!.write(value)

        // Chains all settings on one editor and applies it once at the end.
        fun updateAll(vendors: Vendor.Set, value: Boolean): Completable {
                // An empty set completes at once, without opening an editor.
                if (vendors.isEmpty) {
                        return Completable.complete()
                }
                // For example, the set {FACEBOOK, TWITTER} flows from edit() through the Facebook
                // step and then the Twitter step before apply runs.
                return vendors.asSequence()
                        .map(mIndex::get)
                        .filterNotNull()
                        .map { setting -> setting.deferApplication(value) }
                        .fold(Single.just(mPreferences).map(SharedPreferences::edit)) { editor, action ->
                                editor.flatMap(action)
                        }.doOnSuccess(SharedPreferences.Editor::apply)
                        .ignoreElement()
        }
}
