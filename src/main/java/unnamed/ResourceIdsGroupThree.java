package unnamed;

public abstract class ResourceIdsGroupThree {
    public static int id7f0a027b = 2131362427;
}
