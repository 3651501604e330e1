package unnamed;

public abstract class ResourceIds {

    public static int resIdLowA = 2131361852;
    public static int resIdLowB = 2131361853;
    public static int resIdLowC = 2131361854;
    public static int resIdLowD = 2131361857;
    public static int resIdLowE = 2131361858;
    public static int resIdLowF = 2131361860;
    public static int resIdLowG = 2131361864;
    public static int resIdLowH = 2131361866;
    public static int resIdLowI = 2131361867;
    public static int resIdLowJ = 2131361882;
    public static int resIdLowK = 2131361909;
    public static int resIdLowL = 2131361960;
    public static int resIdLowM = 2131361961;
    public static int resIdLowN = 2131361963;
    public static int resIdLowO = 2131361964;
    public static int resIdLowP = 2131361965;
    public static int resIdLowQ = 2131362084;
    public static int resIdLowR = 2131362163;
    public static int resIdLowS = 2131362190;
    public static int resIdLowT = 2131362255;
    public static int resIdLowU = 2131362256;
    public static int resIdLowV = 2131362257;
    public static int resIdLowW = 2131362316;
    public static int resIdLowX = 2131362334;
    public static int resIdLowY = 2131362337;
    public static int resIdLowZ = 2131362352;
    public static int resIdHighA = 2131362374;
    public static int resIdHighB = 2131362375;
    public static int resIdHighC = 2131362387;
    public static int resIdHighD = 2131362393;
    public static int resIdHighE = 2131362394;
    public static int resIdHighF = 2131362399;
}
