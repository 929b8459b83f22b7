/*
 * Builds the settings flow's screens and moves between them on the shared rootNavigator stack.
 * start creates the root settings screen and gives it a click callback that passes each
 * SettingsItem to navigateToSettingsItem. That method builds the matching input object, wires its
 * callbacks back into this coordinator, and pushes the resulting screen. Sub-screens reach further
 * screens only by calling back into navigateToSettingsItem, navigateToBroadcast or
 * navigateToChannelOverview. Every push and pop in this class passes Theme.updateStatusBarIcons as
 * its completion block, so the status bar icons are refreshed after each stack change.
 */
package com.cyrolio.tvmovie.scenes.settings

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.bauermobileshared.rootNavigation.rootNavigator
import com.cyrolio.tvmovie.base.logic.coordinator.BaseCoordinator
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import com.cyrolio.tvmovie.scenes.channel.ChannelOverviewViewInput
import com.cyrolio.tvmovie.scenes.channel.navigation.ChannelOverviewScreen
import com.cyrolio.tvmovie.scenes.program.detail.ProgramDetailViewInput
import com.cyrolio.tvmovie.scenes.program.detail.navigation.ProgramDetailScreen
import com.cyrolio.tvmovie.scenes.settings.appearance.AppearanceInput
import com.cyrolio.tvmovie.scenes.settings.appearance.AppearanceScreen
import com.cyrolio.tvmovie.scenes.settings.calendar.CalendarScreen
import com.cyrolio.tvmovie.scenes.settings.calendar.CalendarScreenInput
import com.cyrolio.tvmovie.scenes.settings.contact.ContactInput
import com.cyrolio.tvmovie.scenes.settings.contact.ContactScreen
import com.cyrolio.tvmovie.scenes.settings.documents.DocumentsInput
import com.cyrolio.tvmovie.scenes.settings.documents.DocumentsScreen
import com.cyrolio.tvmovie.scenes.settings.iCloudSync.ICloudSyncInput
import com.cyrolio.tvmovie.scenes.settings.iCloudSync.ICloudSyncScreen
import com.cyrolio.tvmovie.scenes.settings.navigation.SettingsScreen
import com.cyrolio.tvmovie.scenes.settings.notifications.NotificationsInput
import com.cyrolio.tvmovie.scenes.settings.notifications.NotificationsScreen
import com.cyrolio.tvmovie.scenes.settings.notifications.reminder.ReminderInput
import com.cyrolio.tvmovie.scenes.settings.notifications.reminder.ReminderScreen
import com.cyrolio.tvmovie.scenes.settings.programs.ProgramsInput
import com.cyrolio.tvmovie.scenes.settings.programs.ProgramsScreen
import com.cyrolio.tvmovie.scenes.settings.programs.addProgram.AddProgramInput
import com.cyrolio.tvmovie.scenes.settings.programs.addProgram.AddProgramScreen
import com.cyrolio.tvmovie.scenes.settings.subscription.SubscriptionInput
import com.cyrolio.tvmovie.scenes.settings.subscription.SubscriptionScreen
import com.cyrolio.tvmovie.scenes.webview.WebViewCache
import com.cyrolio.tvmovie.scenes.webview.WebViewInput
import com.cyrolio.tvmovie.scenes.webview.WebViewScreen
import com.cyrolio.tvmovie.scenes.webview.WebViewSourceType
import com.cyrolio.tvmovie.theme.Theme

class SettingsCoordinator : BaseCoordinator() {
    /**
     * Assigns rootView, which comes from BaseCoordinator, and returns that same screen. The click
     * callback captures this coordinator, so navigation only works through the screen built here.
     */
    override fun start(): BaseScreen {
        val input = SettingsInput(
            onSettingsItemClick = { item -> navigateToSettingsItem(item) }
        )
        rootView = SettingsScreen(input)
        return rootView
    }

    /**
     * The when is used as a value and has no else branch, so it covers every SettingsItem and
     * always yields a screen. Each branch only builds a screen; the single push at the end does
     * the navigating. Callbacks such as onNavigateToReminder call this method again, which stacks
     * a second screen above the first. For example, NOTIFICATIONS followed by REMINDER leaves two
     * settings screens on the stack, and each back callback pops only one of them.
     */
    private fun navigateToSettingsItem(settingsItem: SettingsItem) {
        // Runs before any branch, including on the calls made from inside sub-screens. The entry
        // named settingsWebView is therefore cleared on every settings navigation, not only for
        // the web view items.
        WebViewCache.clearCache("settingsWebView")

        val screen = when (settingsItem) {
            SettingsItem.NOTIFICATIONS -> {
                val input = NotificationsInput(
                    onNavigateBack = {
                        rootNavigator.pop {
                            // The completion runs after the pop, so the icons match the screen
                            // that is now on top. The same pattern repeats in every back and close
                            // callback in this class.
                            Theme.updateStatusBarIcons()
                        }
                    },
                    onNavigateToReminder = {
                        navigateToSettingsItem(SettingsItem.REMINDER)
                    }
                )
                NotificationsScreen(input)

            }

            // Contact reaches both legal web pages by calling this method again. The web view is
            // pushed above the contact screen, and closing it returns here.
            SettingsItem.CONTACT -> {
                val input = ContactInput(
                    onNavigateBack = {
                        rootNavigator.pop {
                            Theme.updateStatusBarIcons()
                        }
                    },
                    onOpenPrivacyPolicy = {
                        navigateToSettingsItem(SettingsItem.PRIVACY_POLICY)
                    },
                    onOpenTermsAndConditions = {
                        navigateToSettingsItem(SettingsItem.TERMS_AND_CONDITIONS)
                    }
                )

                ContactScreen(input)

            }

            SettingsItem.REMINDER -> {
                val input = ReminderInput(
                    onNavigateBack = {
                        rootNavigator.pop {
                            Theme.updateStatusBarIcons()
                        }
                    }
                )
                ReminderScreen(input)

            }

            SettingsItem.APPEARANCE -> {
                val input = AppearanceInput(
                    onNavigateBack = {
                        rootNavigator.pop {
                            Theme.updateStatusBarIcons()
                        }
                    }
                )

                AppearanceScreen(input)
            }

            SettingsItem.I_COULD_SYNC -> {
                val input = ICloudSyncInput(
                    onNavigateBack = {
                        rootNavigator.pop {
                            Theme.updateStatusBarIcons()
                        }
                    }
                )

                ICloudSyncScreen(input)
            }

            // Calendar is the only settings branch that leads outside the settings items. Opening
            // a broadcast goes through navigateToBroadcast, which pushes a program detail screen
            // on the same stack.
            SettingsItem.CALENDAR -> {
                val input = CalendarScreenInput(
                    onNavigateBack = {
                        rootNavigator.pop {
                            Theme.updateStatusBarIcons()
                        }
                    },
                    onOpenBroadcast = { broadcast ->
                        navigateToBroadcast(broadcast)
                    }
                )
                CalendarScreen(input)
            }
            SettingsItem.DOCUMENTS -> {
                val input = DocumentsInput(
                    onNavigateBack = {
                        rootNavigator.pop {
                            Theme.updateStatusBarIcons()
                        }
                    },
                    onOpenPrivacyPolicy = {
                        navigateToSettingsItem(SettingsItem.PRIVACY_POLICY)
                    },
                    onOpenTermsAndConditions = {
                        navigateToSettingsItem(SettingsItem.TERMS_AND_CONDITIONS)
                    }
                )
                DocumentsScreen(input)
            }
            // Subscription reuses the web view items under other callback names.
            // onOpenDataProtection goes to PRIVACY_POLICY and onOpenAGB goes to
            // TERMS_AND_CONDITIONS.
            SettingsItem.SUBSCRIPTION -> {
                val input = SubscriptionInput(
                    onNavigateBack = {
                        rootNavigator.pop {
                            Theme.updateStatusBarIcons()
                        }
                    },
                    onOpenImpressum = {
                        navigateToSettingsItem(SettingsItem.IMPRESSUM)
                    },
                    onOpenDataProtection = {
                        navigateToSettingsItem(SettingsItem.PRIVACY_POLICY)
                    },
                    onOpenAGB = {
                        navigateToSettingsItem(SettingsItem.TERMS_AND_CONDITIONS)
                    }
                )
                SubscriptionScreen(input)
            }
            // Programs and add program form a two-level chain. onAddPrograms pushes ADD_PROGRAM
            // above the programs list, and the back callback of ADD_PROGRAM pops back to that
            // list.
            SettingsItem.PROGRAMS -> {
                val input = ProgramsInput(
                    onAddPrograms = {
                        navigateToSettingsItem(SettingsItem.ADD_PROGRAM)
                    },
                    onNavigateBack = {
                        rootNavigator.pop {
                            Theme.updateStatusBarIcons()
                        }
                    }
                )
                ProgramsScreen(input)
            }
            SettingsItem.ADD_PROGRAM -> {
                val input = AddProgramInput(
                    onNavigateBack = {
                        rootNavigator.pop {
                            Theme.updateStatusBarIcons()
                        }
                    }
                )
                AddProgramScreen(input)
            }

            // The three web view branches differ only in source page and title. All three use
            // Theme.surfaceSection for the nav bar and pop on close.
            SettingsItem.IMPRESSUM -> {
                val input = WebViewInput(
                    sourceType = WebViewSourceType.Url("https://www.program-guide.example/impressum?view=app"),
                    title = "Impressum",
                    navBarColor = Theme.surfaceSection,
                    onCloseAction = {
                        rootNavigator.pop {
                            Theme.updateStatusBarIcons()
                        }
                    }
                )
                WebViewScreen(input)
            }

            SettingsItem.PRIVACY_POLICY -> {
                val input = WebViewInput(
                    sourceType = WebViewSourceType.Url("https://www.program-guide.example/datenschutz?view=app"),
                    title = "Datenschutz",
                    navBarColor = Theme.surfaceSection,
                    onCloseAction = {
                        rootNavigator.pop {
                            Theme.updateStatusBarIcons()
                        }
                    }
                )
                WebViewScreen(input)
            }

            SettingsItem.TERMS_AND_CONDITIONS -> {
                val input = WebViewInput(
                    sourceType = WebViewSourceType.Url("https://www.program-guide.example/nutzungsbedingungen?view=app"),
                    title = "Nutzungsbedingungen",
                    navBarColor = Theme.surfaceSection,
                    onCloseAction = {
                        rootNavigator.pop {
                            Theme.updateStatusBarIcons()
                        }
                    }
                )
                WebViewScreen(input)
            }
        }

        // There is one push for all branches, with the status bar refresh as its completion.
        rootNavigator.push(screen) { Theme.updateStatusBarIcons() }
    }

    /**
     * Unlike the other navigation methods, this one is public, so code holding this coordinator
     * can open a detail screen directly. The detail input receives three lambdas by position. The
     * first opens another broadcast by calling this method again, the second pops, and the third
     * opens a channel overview by name. Each hop to a related broadcast pushes one more detail
     * screen, and each back action removes one.
     */
    fun navigateToBroadcast(broadcast: SavableBroadcast) {
        val screen = ProgramDetailScreen(
            ProgramDetailViewInput(
                broadcast,
                { navigateToBroadcast(it) },
                {
                    rootNavigator.pop {
                        Theme.updateStatusBarIcons()
                    }
                },
                {
                    navigateToChannelOverview(it)
                }
            )
        )

        rootNavigator.push(screen) { Theme.updateStatusBarIcons() }
    }


    /**
     * The channel overview and the broadcast detail screens can open each other. A user can go
     * back and forth between them, and each step pushes one more screen that needs its own pop.
     */
    private fun navigateToChannelOverview(channelName: String) {
        val screen = ChannelOverviewScreen(
            ChannelOverviewViewInput(
                channelName,
                onProgramDetails = { navigateToBroadcast(it) },
                { rootNavigator.pop { Theme.updateStatusBarIcons() } },
            )
        )

        rootNavigator.push(screen) { Theme.updateStatusBarIcons() }
    }
}
