package app.sequence

class GeneratorIterator<T : Any>(private val sequence: GeneratorSequence) : Iterator<T> {
    private var nextValue: T? = null
    private var state = -2 // -2: not started, -1: next value needed, 0: done, 1: have value

    @Suppress("UNCHECKED_CAST")
    private fun computeNext() {
        // The first call takes the seed from the source function; later calls feed the last value
        // to the transformer, so a null result ends the sequence for good.
        nextValue = (if (state == -2) (sequence.source as () -> Any?)() else sequence.transformer.invoke(nextValue!!)) as T?
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) computeNext()
        return state == 1
    }

    override fun next(): T {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST")
        val result = nextValue as T
        // Consuming the value forces the next hasNext() or next() to compute a fresh one; state 0
        // is never left.
        state = -1
        return result
    }
}
