/*
 * Sample input project for the extractor tests: collect puts a name into a java.util List and a
 * StringBuilder and keeps the list, while shout appends "!" to the name.
 */
import java.util.ArrayList;
import java.util.List;

public class Sample {

    private List<String> names;

    public void collect(String name) {
        List<String> list = new ArrayList<>();
        list.add(name);
        StringBuilder text = new StringBuilder();
        text.append(name);
        names = list;
    }

    public String shout(String name) {
        Sample other = this;
        StringBuilder text = new StringBuilder(name);
        return text.append("!").toString();
    }
}
