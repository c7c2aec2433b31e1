package manifest;

// What a segment index answers for a position.
public class PeriodSource {
}
