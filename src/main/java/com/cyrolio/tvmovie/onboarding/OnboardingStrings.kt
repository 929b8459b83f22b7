/*
 * Keeps the German onboarding texts as constant values in one singleton object: the welcome line,
 * feature descriptions, waiting notes, channel choice, notification prompts and button labels.
 */
package com.cyrolio.tvmovie.onboarding

object OnboardingStrings {

    val welcome = "Willkommen bei"

    /**
     * Split over two lines only for width; it is still a single literal.
     */
    val no_connection =
        "Keine Internetverbindung! Stelle eine Verbindung zum Internet her, um das Onboarding abzuschließen."

    val newsInfo = "Erhalte die neuesten Nachrichten zu deinen Lieblingsfilmen und -sendungen."

    val tvInfo = "Sieh, was gerade im Fernsehen läuft, oder lege Erinnerungen für kommende Sendungen fest!"

    val buttonContinue = "Fortsetzen"

    val waitingForConents = "Warten auf Einwilligung..."
    val waitingNote = "Das Abrufen kann einige Augenblicke dauern. Bitte warten."

    val selectChannels = "Wähle Kanäle aus"
    /**
     * Joined from two literals; the trailing space after the first part keeps the words apart.
     */
    val intrestsChannels = "Sag uns, welche " + "Kanäle dich interessieren"
    val searchAllChannels = "Alle Kanäle durchsuchen"

    val notifications = "Benachrichtigungen"
    val notifyNoConsent =
        "Sie haben keine Einwilligung für Push-Benachrichtigungen erteilt. Um Push-Benachrichtigungen zu aktivieren, müssen Sie Ihre Einwilligung (CleverPush) erteilen und anschließend die Push-Benachrichtigungen manuell über die Einstellungen aktivieren."

    val notiftyQuestion = "Worüber dürfen wir dich informieren?"
    /**
     * Three sentences joined with +, each ending in a space so the result reads as one paragraph.
     */
    val notifyAccess =
        "Warte auf die Benachrichtigungsberechtigung ... " + "Du wirst jeden Moment nach Benachrichtigungen gefragt! " + "Du kannst dies jederzeit in den Einstellungen ändern."

    val finish = "Abschließen"
}
