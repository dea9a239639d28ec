package com.cytevel.delivery.rider.core.realtime

/**
 * Which component holds a watch.
 */
enum class WatchHolder { UI, SERVICE }
