#!/usr/bin/env python3
"""Prints a res/values/public.xml that pins each id of the committed R.java (argv[1]) to its
resource under the res folder argv[2], so aapt gives the app the ids its code was built with.
Fails (exit 1, naming them) when an R.java name has no resource."""
import os, re, sys
r_java, res = sys.argv[1], sys.argv[2]
have = set()
for d in (os.listdir(res) if os.path.isdir(res) else []):
    kind = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        if kind == 'values':
            for t, n in re.findall(r'<(string|plurals|color|style|item type="\w+")\s+name="([^"]+)"',
                                   open(os.path.join(res, d, f), encoding='utf-8').read()):
                have.add((re.sub(r'item type="(\w+)"', r'\1', t), n.replace('.', '_')))
        else:
            have.add((kind, f.split('.')[0]))
out, kind, missing = [], None, []
for line in open(r_java, encoding='utf-8'):
    m = re.search(r'class (\w+) \{', line)
    if m and m.group(1) != 'R':
        kind = m.group(1)
    m = re.search(r'int (\w+) = (\d+);', line)
    if m and (kind, m.group(1)) not in have:
        missing.append('%s/%s' % (kind, m.group(1)))
    elif m:
        out.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, m.group(1), int(m.group(2))))
if missing:
    sys.exit('public_xml: R.java names without a resource in %s: %s' % (res, ' '.join(missing)))
# style names carry dots in XML (Theme.Cytevel) but underscores in R.java: use the XML spelling
styles = {n.replace('.', '_'): n for d in (os.listdir(res) if os.path.isdir(res) else []) if d.startswith('values')
          for f in os.listdir(os.path.join(res, d))
          for n in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(res, d, f), encoding='utf-8').read())}
out = [re.sub(r'type="style" name="(\w+)"', lambda m: 'type="style" name="%s"' % styles.get(m.group(1), m.group(1)), l) for l in out]
print('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>' % '\n'.join(out))
