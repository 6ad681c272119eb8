package app.viewmodel;

public abstract class ConstantsB {
    public static String name = "pa.B";
}
