package app.data

import list.KeyedItem
import app.collect.AudioPlayer

interface ItemLoader {

    /**
     * The player is passed on each call rather than held by the loader.
     */
    fun loadItems(player: AudioPlayer): List<KeyedItem>

}
