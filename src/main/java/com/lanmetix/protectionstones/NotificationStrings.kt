package com.lanmetix.protectionstones

/**
 * Notification texts; TextsConfig builds it with no arguments and none is read yet.
 */
class NotificationStrings
