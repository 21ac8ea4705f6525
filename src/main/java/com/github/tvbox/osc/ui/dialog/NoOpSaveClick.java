/*
 * A zero-argument callback that does nothing and returns Unit. ApiManagerAddPopup uses its shared
 * instance as the default save callback.
 */
package com.github.tvbox.osc.ui.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoOpSaveClick extends Lambda<Unit> implements Function0<Unit> {

    public static final NoOpSaveClick INSTANCE = new NoOpSaveClick();

    public final void noOp() {
    }

    @Override
    public Unit invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public NoOpSaveClick() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }
}
