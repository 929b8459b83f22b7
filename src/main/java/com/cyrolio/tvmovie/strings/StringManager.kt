/*
 * Holds the app's fixed user-facing texts, mostly German, as string constants grouped into nested
 * objects by screen or feature. Callers reach a text by its path, such as
 * StringManager.Settings.Contact.EMAIL, without creating any instance. Nesting depth follows the
 * screens, so a subsection like Settings.Contact gets its own object inside Settings.
 */
package com.cyrolio.tvmovie.strings

/**
 * Nested objects belong to the class itself rather than to an instance, so the abstract modifier
 * does not stop their use.
 */
abstract class StringManager {
    object Search {
        /**
         * The \n splits the placeholder into a question line and a hint line about starting a
         * search or resetting filters.
         */
        const val EMPTY_SEARCH_PLACEHOLDER = "Noch nichts zu sehen?\nStarte eine Suche oder setze die Filter zurück."
        const val SEARCH_PLACEHOLDER = "Suchen..."

        /**
         * Labels for choosing which channels a search covers: all channels as the default, or only
         * the user's own.
         */
        object Filter {
            const val OPTION_ALL = "Alle Sender (Standard)"
            const val OPTION_MY = "Meine Sender"
            const val OPTION_NAME = "Welche Sender durchsuchen"
        }
    }

    object Settings {
        const val ADD_PROGRAMS = "Sender hinzufügen"
        const val PROGRAMS_TITLE = "Sender bearbeiten"

        const val NOTIFICATIONS_TITLE = "Mitteilungen"
        const val SENDER = "Sender"
        const val ICLOUD_TITLE = "iCloud Sync"
        const val CALENDAR_TITLE = "Kalendereinträge"
        const val APPEARANCE_TITLE = "Darstellung"
        const val SUBSCRIPTION_TITLE = "PUR Abo werbefrei"
        const val CONTACT_TITLE = "Kontaktformular"
        const val DOCUMENTS_TITLE = "Datenschutz & Nutzungsbedingungen"
        const val IMPRESSUM_TITLE = "Impressum"

        /**
         * The minute texts are choices for how early a favourite reminder comes; START is the
         * label for the broadcast start and OFF for no reminder.
         */
        object Notifications{
            const val PUSH_NOTIFICATIONS = "Push-Mitteilungen"
            const val NOCONSENT = "Keine Einwilligung für Push-Benachrichtigungen!"
            /**
             * Same text as CleverPush.SUBSCRIBED_TOPICS; the two are separate constants, so
             * changing one leaves the other as it is.
             */
            const val TOPICS = "Abonnierte Themen"
            const val REMINDER = "Favoriten Erinnerungszeit"
            const val MINUTES_5 = "5 Minuten vorher"
            const val MINUTES_10 = "10 Minuten vorher"
            const val MINUTES_15 = "15 Minuten vorher"
            const val START = "Zum Sendungsbeginn"
            const val OFF = "Aus"
        }
        object Appearance{
            const val PROGRAM = "Programm"
            const val DESCRIPTION = "Titel bleiben bei langen Sendungen länger im Blickfeld"
        }
        object Documents{
            const val DATA_PROTECTION = "Datenschutz"
            const val TERMS = "Nutzungsbedingungen"
            const val DATA_PROTECTION_MANAGER = "Datenschutz-Manager"
        }

        object ICloud{
            const val DESCRIPTION = "Sender, Favoriten & Kalendereinträge"
        }

        object ProgramOrder{
            const val ORDER_SAVED = "Sender erfolgreich aktualisiert"
        }

        /**
         * Field labels ending in ' *' mark required fields; OPTION_1 and OPTION_2 are the subject
         * choices for REFERENCE, content feedback and technical problem.
         */
        object Contact{
            const val TITLE = "Wie können wir helfen?"
            const val REFERENCE = "Betreff *"
            const val DISCLAIMER_TEXT = "Die abgesendeten Daten werden nur zum Zweck der Bearbeitung deines Anliegens verarbeitet. Weitere Informationen findest du in unserer Datenschutzerklärung."
            const val DATA_PROTECTION_TEXT = "Erklärung zum Datenschutz und den Geschäftsbedingungen *"
            const val EMAIL = "E-Mail-Adresse *"
            const val OPTION_1 = "Inhaltliche Rückmeldung"
            const val OPTION_2 = "Technisches Problem"
            const val NAME = "Name *"
            const val MESSAGE = "Nachricht *"
            const val NAME_PLACEHOLDER = "Geben Sie Ihren Namen ein"
            const val EMAIL_PLACEHOLDER = "Geben Sie Ihre E-Mail-Adresse ein"
            const val MESSAGE_PLACEHOLDER = "Beschreiben Sie das Problem"
            const val SEND_BUTTON = "Nachricht senden"
            const val FORM_SENT = "Formular erfolgreich übermittelt!"
        }

        object Subscription{
            const val TITLE = "Die TV Movie jetzt werbefrei genießen!"
            const val INFO_TITLE = "Möchtest du die TV Movie App ohne Werbetracking und nahezu ohne Werbung nutzen?"
            const val NO_TRACKING_TEXT = "Kein Werbetracking (es bleiben nur interne Nutzungsanalysen)."
            const val AD_FREE_TEXT = "Nahezu werbefrei (in einigen Formaten, wie bspw. Podcasts, kann Werbung wegen technischer Gründe nicht komplett ausgeblendet werden)."
            const val SUBSCRIBER_ADVANTAGES = "Die Vorteile als Abonnent:in"
            const val PURCHASE_DESCRIPTION = "Ihr Abo verlängert sich automatisch, sofern Sie die automatische Verlängerung nicht spätestens 24 Stunden vor Ende der Abolaufzeit deaktivieren."
            /**
             * %PRICE% is stored literally in the text and has to be replaced with the price before
             * the label is shown.
             */
            const val PURCHASE_BUTTON = "1 Monat TV Movie Monatsabo %PRICE%"
            const val RESTORE_PURCHASE = "Einkäufe wiederherstellen"
            const val DATA_PROTECTION_BUTTON = "Datenschutz (PUR)"
            const val AGB_BUTTON = "AGB (PUR)"
            const val FAQ_TITLE = "Was ist das PUR Abo?"
            const val FAQ = "Häufig gestellte Fragen"
            const val STATUS = "Status"
            /**
             * STATUS_DESCRIPTION and STATUS_DESCRIPTION_ADFREE are alternatives: the first says
             * the app is not ad-free right now, the second that it is.
             */
            const val STATUS_DESCRIPTION = "Die TV Movie App ist aktuell nicht werbefrei."
            const val STATUS_DESCRIPTION_ADFREE = "Die TV Movie App ist aktuell werbefrei."
        }
    }

    object Channel {
        const val PROGRAM_OVERVIEW = "Programm Übersicht"
    }

    object Favourites{
        /**
         * The \n puts the heart hint and its purpose on separate lines.
         */
        const val EMPTY_FAVORITES_MESSAGE = "In einer Sendung auf '♡' klicken,\num sie hier hinzuzufügen."
        /**
         * The \n\n leaves one empty line between the how-to sentence and the editing hint.
         */
        const val CALENDAR_MESSAGE = "In einer Sendung auf 'In meinen Kalender einfügen' klicken, um sie dem Kalender hinzuzufügen.\n\nHier können Sie ihre Kalender Einträge bearbeiten."
        const val TITLE = "Favoriten"
        const val BACK_BUTTON_DESCRIPTION = "Schließen"
    }

    object Filter{
        const val CATEGORIES_FILTER = "Kategorien Filter"
        const val PROGRAM = "Sendung"
        const val AWARD = "Auszeichnung"
        /**
         * The 25-minute limit exists only inside the label text, not as a separate number.
         */
        const val MAX_DURATION = "Dauer maximal 25 Min."
        const val LIST_SORTING = "Listensortierung"
        const val CANCEL = "Abbrechen"
        const val APPLY = "Übernehmen"
    }

    object News {
        /**
         * A single bullet glyph with no trailing space, so any gap before the item text has to
         * come from where it is used.
         */
        const val BULLET_POINT = "•"
        const val AMAZON_BUY_BUTTON = "Auf Amazon kaufen"
        const val SHOP_BUTTON = "Zum Shop"

        object QuickPoll{
            const val POLL_YES = "JA"
            const val POLL_NO = "NEIN"
        }
    }

    object EPG {
        /**
         * A plain val rather than const, so each read goes through the object's getter instead of
         * being inlined at compile time.
         */
        val clearFilter: String = "Filter zurücksetzen"
    }

    object Home {
        /**
         * Also a plain val, like EPG.clearFilter, unlike the const entries elsewhere.
         */
        val featuredPrograms: String = "Empfohlene Programme"
    }

    object CleverPush {
        const val SUBSCRIBED_TOPICS = "Abonnierte Themen"
    }

    object ProgramDetail {
        const val READ_MORE = "Mehr anzeigen"
        const val READ_LESS = "Weniger anzeigen"
        const val BADGE_NEW = "NEU"
        const val BADGE_TAGESTIPP = "TAGESTIPP"
        const val BADGE_HD = "HD"
        const val BADGE_LIVE = "LIVE"
        /**
         * The pipe is a bare character without spaces, so spacing around it has to come from the
         * caller.
         */
        const val SEPARATOR = "|"
        const val TRAILER = "Trailer"

        object IMDb{
            const val TITLE = "IMDb"
            /**
             * Starts with a slash and a space, so a rating of 7.5 followed by a space and this
             * text reads as '7.5 / 10'.
             */
            const val MAX_RATING = "/ 10"
            const val RATING = "Bewertung"
        }
        object Episodes{
            const val LATEST_EPISODES = "Die neuesten Episoden von Titel"
        }
    }

    /**
     * Unlike the rest, these texts are English; TBLIMAGEVIEW_NULL and UNKNOWN_ERROR read as error
     * messages.
     */
    object UI{
        const val SEARCH_TEXT = "Suche"
        const val LOADING_IMAGE = "Loading image..."
        const val TBLIMAGEVIEW_NULL = "TBLImageView is null"
        const val NO_NETWORK_MESSAGE = "No network connection. Viewing cached content."
        const val UNKNOWN_ERROR = "Unknown error"
    }
}
