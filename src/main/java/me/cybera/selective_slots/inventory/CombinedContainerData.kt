/*
 * Presents two class_3913 stores as one index range: first's indices come first, then second's,
 * shifted by first's count.
 */
package me.cybera.selective_slots.inventory

import net.minecraft.class_3913

class CombinedContainerData(private val first: class_3913, private val second: class_3913) : class_3913 {
    private val firstCount = first.method_17389()

    override fun method_17390(index: Int): Int {
        // With a firstCount of 3, index 4 reads second at index 1; routing uses the count cached
        // at construction.
        return if (index < firstCount) first.method_17390(index) else second.method_17390(index - firstCount)
    }

    override fun method_17391(index: Int, value: Int) {
        if (index < firstCount) {
            first.method_17391(index, value)
        } else {
            second.method_17391(index - firstCount, value)
        }
    }

    override fun method_17389(): Int {
        return firstCount + second.method_17389()
    }
}
