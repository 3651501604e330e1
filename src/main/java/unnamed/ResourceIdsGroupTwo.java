package unnamed;

public abstract class ResourceIdsGroupTwo {
    public static int id7f0a0114 = 2131362068;
    public static int id7f0a021f = 2131362335;
    public static int id7f0a0280 = 2131362432;
}
