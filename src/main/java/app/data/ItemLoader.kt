package app.data

import app.item.Item
import app.playback.PlaybackManager

interface ItemLoader {

    /**
     * The manager is passed on each call rather than held by the loader.
     */
    fun loadItems(manager: PlaybackManager): List<Item>

}
