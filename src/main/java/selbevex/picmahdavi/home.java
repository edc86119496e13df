package selbevex.picmahdavi;

/**
 * A module of the app that the other modules only name as a type.
 */
public class home {
}
