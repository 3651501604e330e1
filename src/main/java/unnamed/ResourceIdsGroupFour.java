package unnamed;

public abstract class ResourceIdsGroupFour {
    public static int id7f0a027e = 2131362430;
}
