/*
 * Sequence with two modes fixed by its constructor. Kind 0 wraps a ConnectionTask and iterates
 * with GeneratorIterator. Kind 1 wraps another Sequence and iterates with TransformingIterator,
 * which applies transformer to each element.
 */
package app.sequence;

import java.util.Iterator;

import app.http2.ConnectionTask;

import kotlin.jvm.functions.Function1;

import o9.a_2;

public final class GeneratorSequence implements Sequence {
    public final int kind;
    public final Function1 transformer;
    public final Object source;

    public GeneratorSequence(Sequence sequence, a_2 transform) {
        this.kind = 1;
        this.source = sequence;
        this.transformer = transform;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a new iterator over source.
        switch (this.kind) {
            case 0:
                return new GeneratorIterator(this);
            default:
                return new TransformingIterator(this);
        }
    }

    public GeneratorSequence(ConnectionTask connectionTask, a_2 transform) {
        this.kind = 0;
        this.source = connectionTask;
        this.transformer = transform;
    }
}
