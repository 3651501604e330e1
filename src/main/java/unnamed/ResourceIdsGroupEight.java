package unnamed;

public abstract class ResourceIdsGroupEight {
    public static int id7f0a01c0 = 2131362240;
    public static int id7f0a027c = 2131362428;
}
