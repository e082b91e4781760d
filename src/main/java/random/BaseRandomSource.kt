/*
 * Forwards nextInt to a java.util.Random supplied by each subclass.
 */
package random

import java.util.Random

public abstract class BaseRandomSource : RandomSource() {

    public abstract val random: Random

    override fun nextInt(): Int = random.nextInt()
}
