//humid air holder; humid_air_IAPWS only constructs it
public class wetair {
}
