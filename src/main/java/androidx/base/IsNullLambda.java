package androidx.base;

/**
 * Returns true only for null. INSTANCE is shared because it holds no state.
 */
public final class IsNullLambda extends FunctionBase implements OneArgFunction {
    public static final IsNullLambda INSTANCE = new IsNullLambda();

    public IsNullLambda() {
        super(1);
    }

    @Override
    public final Boolean invoke(Object it) {
        return (it == null);
    }
}
