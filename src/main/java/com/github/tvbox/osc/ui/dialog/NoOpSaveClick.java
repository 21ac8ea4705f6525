package com.github.tvbox.osc.ui.dialog;

import androidx.base.Function0;
import androidx.base.Lambda;
import androidx.base.Unit;

public final class NoOpSaveClick extends Lambda implements Function0<Unit> {

    public static final NoOpSaveClick INSTANCE = new NoOpSaveClick();

    public final void noOp() {
    }

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public NoOpSaveClick() {
        super(0);
    }
}
