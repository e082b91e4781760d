package app.data

import list.KeyedItem as Item
import app.collect.AudioPlayer as PlaybackManager

interface ItemLoader {

    /**
     * The manager is passed on each call rather than held by the loader.
     */
    fun loadItems(manager: PlaybackManager): List<Item>

}
