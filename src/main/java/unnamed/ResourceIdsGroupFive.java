package unnamed;

public abstract class ResourceIdsGroupFive {
    public static int id7f0a012d = 2131362093;
    public static int id7f0a01bf = 2131362239;
    public static int id7f0a01de = 2131362270;
    public static int id7f0a01df = 2131362271;
    public static int id7f0a0220 = 2131362336;
    public static int id7f0a0233 = 2131362355;
}
