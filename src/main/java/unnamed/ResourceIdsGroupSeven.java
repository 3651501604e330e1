package unnamed;

public abstract class ResourceIdsGroupSeven {
    public static int id7f0a01cb = 2131362251;
    public static int id7f0a0261 = 2131362401;
}
