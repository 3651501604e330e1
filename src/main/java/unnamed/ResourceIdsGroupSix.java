package unnamed;

public abstract class ResourceIdsGroupSix {
    public static int id7f0a027d = 2131362429;
}
